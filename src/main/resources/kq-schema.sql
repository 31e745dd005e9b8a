-- 考勤周期、账期与工作日历的表: only the columns that the plug-in reads or writes.
create table if not exists kq_cycle_setting (
    id int auto_increment primary key,
    organzation varchar(1000),
    attendance_organization varchar(4000),
    cyclename varchar(200),
    ifdefault varchar(10),
    memo varchar(4000),
    delete_type varchar(10)
);

create table if not exists kq_cycle (
    id int auto_increment primary key,
    organzation varchar(1000),
    cyclename int,
    attendcycle varchar(200),
    yearly varchar(10),
    months varchar(10),
    startdate varchar(10),
    enddate varchar(10),
    cyclestate varchar(10),
    closedate varchar(10),
    closetime varchar(10),
    memo varchar(4000),
    delete_type varchar(10)
);

create table if not exists kq_cycle_dt1 (
    id int auto_increment primary key,
    department int,
    cyclestate varchar(10),
    close_date varchar(10),
    close_time varchar(10),
    memo varchar(4000),
    delete_type varchar(10)
);

create table if not exists kq_calendar_name (
    id int auto_increment primary key,
    calendar_name varchar(200)
);

create table if not exists kq_HolidaySet (
    id int auto_increment primary key,
    calendarId int,
    holidayDate varchar(10),
    changeType int,
    holidayDesc varchar(1000),
    relatedDay int
);
